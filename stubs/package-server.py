#!/usr/bin/env python3
"""Stand-in for the maker's package server (DradanoService is its client), on 127.0.0.1:PORT
(0: a free port; it prints its URL). Each Debian PHP in /usr/bin is a package:
    GET /packages                   -> [{"name": "PHP", "version": "8.2.36"}, ...]
    GET /packages/<name>/<version>  -> zip of its php, php-cgi and extension .so files
"""
import glob
import json
import os
import subprocess
import sys
import zipfile
from http.server import BaseHTTPRequestHandler, HTTPServer


def packages():
    """PHP version -> {file name in the archive: file on this machine}."""
    found = {}
    for cli in glob.glob('/usr/bin/php[0-9]*.[0-9]*'):
        version, extensions = subprocess.run(
            [cli, '-n', '-r', 'echo PHP_VERSION, "\\n", PHP_EXTENSION_DIR;'],
            capture_output=True, text=True, check=True).stdout.split('\n')
        files = {'php': cli, 'php-cgi': cli.replace('php', 'php-cgi')}
        for module in glob.glob(extensions + '/*.so'):
            files[os.path.basename(module)] = module
        found[version] = files
    return found


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        found = packages()
        version = self.path.removeprefix('/packages/PHP/')
        if self.path == '/packages':
            self.send_response(200)
            self.end_headers()
            self.wfile.write(json.dumps([{'name': 'PHP', 'version': v} for v in found]).encode())
        elif version in found:
            self.send_response(200)
            self.end_headers()
            with zipfile.ZipFile(self.wfile, 'w', zipfile.ZIP_DEFLATED) as archive:
                for name, file in found[version].items():
                    archive.write(file, name)
        else:
            self.send_error(404)


server = HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
print('package server on http://127.0.0.1:%d' % server.server_port, flush=True)
server.serve_forever()
